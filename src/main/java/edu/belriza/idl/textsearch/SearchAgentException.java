/*
 * Checked exception for the text-search package; each of its four constructors passes the message,
 * cause, both or neither straight to Exception.
 */
package edu.belriza.idl.textsearch;

/*
 * 利用已有异常信息构造异常实例
 */
public class SearchAgentException extends Exception 
{
	/*
	 * 构造异常
	 */
	  public SearchAgentException() 
	  {
		    super();
	  }
    
		/*
	 * @param message 异常消息
		 */
	public SearchAgentException(String message) 
	{
	    super(message);
	}
	   /*
		 * 构造异常体
		 * @param cause
		 */
  public SearchAgentException(Throwable cause) 
  {
	    super(cause);
   }
  
  //组成异常体和异常原因
  public SearchAgentException(String message, Throwable cause) 
  {
	    super(message, cause);
  }

}
