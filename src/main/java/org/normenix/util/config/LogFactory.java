/*
 * Commons-logging factory that resolves a Log by the longest dot-separated prefix of the requested
 * name, keeping a separate prefix map for each class loader. A loader's map is built lazily by
 * copying the nearest ancestor loader's map, or the global prefixs map if no ancestor has one,
 * with Log values cloned. Lookups that match nothing fall back to the default-log entry, which the
 * static initializer sets to a console-only INFO Log. Registrations in prefixs made after a
 * loader's map exists do not reach that map.
 */
package org.normenix.util.config;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.LogConfigurationException;

public class LogFactory extends org.apache.commons.logging.LogFactory{
	public static final String DEFAUL_LOG = "org.normenix.util.config.defaultlog";
	/**
	 * Static, so attributes are shared by all factory instances.
	 */
	private static HashMap attrs = new HashMap();
	/**
	 * Global template copied into each class loader's map when that map is first needed.
	 */
	private static HashMap prefixs = new HashMap();
	/**
	 * Keyed by ClassLoader; a null loader is a valid HashMap key and gets its own map.
	 */
	private static HashMap classLoadPrefix = new HashMap();
	//流程启动时必须首先初始化缺省日志器
	static {
		Log dlog = new Log();
		dlog.level = Log.LV_INFO;
		LogTarget ctrget = new LogTarget();
		ctrget.type = Log.LT_CONSOLE;
		// The key is arbitrary, because Log selects handlers by each target's type, not by its
		// key.
		dlog.target.put("", ctrget);
		setDefaultLog(dlog);
	}
	public Object getAttribute(String str) {
		return attrs.get(str);
	}

	public String[] getAttributeNames() {
		return  (String[])attrs.keySet().toArray(new String[0]);
	}

	public org.apache.commons.logging.Log getInstance(Class clazz)
			throws LogConfigurationException {
		return getInstance(clazz.getName(), clazz.getClassLoader());
	}
	private  org.apache.commons.logging.Log getInstance(String name, ClassLoader loader)
		throws LogConfigurationException {
		//流程启动时可以不初始化缺省日志器,但不建议这样做
		try {
			org.apache.commons.logging.Log log = getLogByPrifx(name, loader);
			// The default is found by the same prefix walk under its full key; if it is missing
			// too, null is returned.
			if(log==null)	log = getLogByPrifx(DEFAUL_LOG, loader);
			return log;
		} catch (Throwable e) {
			throw new LogConfigurationException(e);
		}
	} 
	public org.apache.commons.logging.Log getInstance(String name) throws LogConfigurationException {
		return getInstance(name, Thread.currentThread().getContextClassLoader());
	}

	/**
	 * Drops only the context class loader's map; the next lookup for that loader clones a fresh
	 * map.
	 */
	public void release() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		synchronized (LogFactory.class) {
			HashMap map = (HashMap)classLoadPrefix.remove(loader);
			if (map != null) {
				map.clear();
			}
		}
	}

	/**
	 * Changes only the global map, so loaders whose maps already exist keep their cloned default.
	 */
	public synchronized static void setDefaultLog(Log log) {
		prefixs.put(DEFAUL_LOG, log);
	}
	
	public synchronized static Log getDefaultLog() {
		return (Log)prefixs.get(DEFAUL_LOG);
	}
	public void removeAttribute(String name) {
		attrs.remove(name);
	}

	public void setAttribute(String name, Object value) {
		attrs.put(name, value);
	}
	public synchronized static void regiseterDefaultLogger(ClassLoader loader, Log log) {
		if (log == null) {
			return;
		}
		HashMap curPrefixMap = (HashMap)classLoadPrefix.get(loader);
		if (curPrefixMap == null) {
			curPrefixMap = clonePrefixMap(loader);
			classLoadPrefix.put(loader, curPrefixMap);
		}
		curPrefixMap.put(DEFAUL_LOG, log);
	}
	public synchronized static void setPrifx(String prifx, org.apache.commons.logging.Log log) {
		prefixs.put(prifx, log);
	}
	private static HashMap clonePrefixMap(ClassLoader loader) {
		HashMap map = new HashMap();
		// The search starts at the parent because the loader's own map does not exist yet.
		ClassLoader cloader = loader == null ? null : loader.getParent();
		HashMap curPrefixMap = null;
		while (cloader != null && curPrefixMap == null) {
			curPrefixMap = (HashMap)classLoadPrefix.get(cloader);
			cloader = cloader.getParent();
		}
		if (curPrefixMap == null) {
			curPrefixMap = prefixs;
		}
		Iterator i = curPrefixMap.keySet().iterator();
		while (i.hasNext()) {
			String key = (String)i.next();
			Object log = curPrefixMap.get(key);
			// Log values are cloned so each loader gets its own copy; other Log implementations
			// are shared.
			map.put(key, log instanceof Log ? ((Log)log).clone() : log);
		}
		return map;
	}
	public org.apache.commons.logging.Log getLogByPrifx(String name, ClassLoader loader) {
		synchronized (LogFactory.class) {
			HashMap curPrefixMap = (HashMap)classLoadPrefix.get(loader);
			if (curPrefixMap == null) {
				curPrefixMap = clonePrefixMap(loader);
				classLoadPrefix.put(loader, curPrefixMap);
			}
			int pos = name.length();
			boolean matched = false;
			org.apache.commons.logging.Log log = null;
			String t = name;
			// For "a.b.C" this tries "a.b.C", then "a.b"; the loop stops at "a", which has no dot.
			// A name without dots skips the loop.
			while ((pos = t.lastIndexOf('.')) > 0 && !matched) {
				log = (org.apache.commons.logging.Log)curPrefixMap.get(t);
				if (log != null) {
					break;
				}
				t = t.substring(0, pos);
			}
			// the last part, before any dot, is a prefix too
			if (log == null)
				log = (org.apache.commons.logging.Log)curPrefixMap.get(t);
			return log;
		}
	}
}
