package edu.belriza.idl.textsearch;

import java.text.DecimalFormat;

public class SimpleHitsRow
{
	String subkey;
	
	float hits;
	
	String hitsstr;
	
	protected SimpleHitsRow(String key, float h)
	{
		subkey=key;
		if(Math.abs(1-h)<0.000001)
			h-=0.0001F;
		hits=h;
		DecimalFormat nf = new DecimalFormat("##.00%");//以百分数的形式精确的显示数据hits
		hitsstr = nf.format(h);	//保存格式化后的字符串
	}
	/**
	 * @return Returns the hits.
	 */
	public float getHits() {
		return hits;
	}
	/**
	 * 相似度数值以字符串的形式返回
	 */
	public String getHitsstr(){
		return hitsstr;
	}
	/**
	 * @param h The hits to set.
	 */
	public void setHits(float h) 
	{
		if(Math.abs(1-h)<0.000001)
			h-=0.0001F;
		hits = h;
		DecimalFormat nf = new DecimalFormat("##.00%");
		hitsstr = nf.format(hits);
	}
	/**
	 * @return Returns the subkey.
	 */
	public String getSubkey() {
		return subkey;
	}
	/**
	 * @param subkey The subkey to set.
	 */
	public void setSubkey(String subkey) {
		this.subkey = subkey;
	}
	
	public String toString()
	{
		return subkey+": "+hits;
	}
	
}
