/*
 * Adapts java.util.logging to a commons-style logging interface. Each Log lazily builds its own
 * Logger from the LogTarget entries in target: a plain file handler, an asynchronous queue file
 * handler, the shared console handler, or a handler built by reflection for each entry. Every
 * logging call goes through getLogger(), which on later calls compares today's date with day and
 * reopens the file handlers under the new date's name. Level strings become Levels through
 * levelMapping, and jlevel caches the result for the is...Enabled checks. ZIAccessLog messages go
 * to the asynchronous handler instead of the logger when one exists.
 */
package org.normenix.util.config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.normenix.util.ConfigObject;

/**
 * 日志系统适配器
 */
public class Log extends ConfigObject implements ZILogger{
	public static final String LT_FILE = "file";
	public static final String LT_ASYNFILE = "asynfile";
    public static final String LT_CONSOLE = "console";
    public static final String LV_DEBUG = "debug";
    public static final String LV_ALL = "all";
    public static final String LV_TRACE = "trace";
    public static final String LV_INFO = "info";
    public static final String LV_ERROR = "error";
    /**
     * The warning level is chosen by the string "general"; a config that says "warning" finds no
     * mapping and falls back to INFO.
     */
    public static final String LV_WARNING = "general";
    public static final String LV_OFF = "off";
    /**
     * Shared by all instances and filled once by the static block below; looked up with the raw
     * level string.
     */
    public static HashMap levelMapping = new java.util.HashMap();
    /**
     * 定义日志输入级别
     */
    public String level;
    
    /**
     * If no logger exists yet, the level is applied while it is built; otherwise it is applied at
     * once. Null means ALL, and an unknown name such as "verbose" gives INFO.
     */
    public void setLevel(String level) {
    	this.level = level;
    	if (logger == null) {
    		getLogger();
    	} else {
    		if (level == null) {
    			logger.setLevel(Level.ALL);
    			this.jlevel = Level.ALL;
    			this.level = LV_ALL;
    		} else {
    			this.jlevel = (Level) levelMapping.get(level);
    			if (this.jlevel == null) {
    				this.jlevel = Level.INFO;
    			}
    			logger.setLevel(this.jlevel);
    		}
    	}
    }
    /**
     * Cached Level used by the is...Enabled checks, kept equal to the logger's level once one is
     * built.
     */
    private Level jlevel = Level.INFO;
    /**
     * 定义日志的输出目标
     */
    public HashMap target = new HashMap();
    /**
     * Handler for the "file" target, replaced by a new one under the new date's name when the day
     * changes.
     */
    private Handler fh;
    /**
     * Never attached to the logger; only info(Object) publishes to it, for ZIAccessLog messages.
     */
    private Handler afh;
    /**
     * Holds only the most recently built user-defined handler when several targets define one.
     */
    private Handler udfh;
    /**
     * Static, so one console handler is created lazily and shared by every Log that uses a console
     * target.
     */
    private static Handler consoleHandler;
    public Log() {
    }
    /**
     * The logger is built here while target is still empty, so it starts with no handlers, and
     * later targets are not read because getLogger scans target only while logger is null.
     */
    public Log(String prifx) {
        this.prefix = prifx;
        getLogger();
    }
    /**
     * The target map is copied but its LogTarget values are shared. fh and afh stay null in the
     * clone, so it never rotates files and its info(ZIAccessLog) falls back to the plain info
     * path.
     */
    public Object clone() {
        Log log = new Log();
        HashMap copy = (HashMap) this.target.clone();
        log.target = copy;
        log.level = this.level;
        log.jlevel = this.jlevel;
        log.prefix = this.prefix;
        log.logger = this.logger;
        //The logger is shared; no new file Handler is opened here.
        //The clone keeps this Log, so finalize() closes the handlers only when neither is used.
        log.origin = this;
        return log;
    }

    /**
     * Reports LogTarget as the stored type for any hash-valued property, whatever its name.
     */
    public Class getHashStoredType(String prop) {
    	return LogTarget.class;
    }
    public void severe(String str) {
        getLogger().severe(str);
    }
    public void warning(String str) {
        getLogger().warning(str);
    }
    public void info(String str) {
        getLogger().info(str);
    }

    public void severe(String str, Throwable t) {
        getLogger().log(Level.SEVERE, str, t);
    }
    public void warning(String str, Throwable t) {
        getLogger().log(Level.WARNING, str, t);
    }
    public void info(String str, Throwable t) {
        getLogger().log(Level.INFO, str, t);
    }
    
    /**
     * With isoff false, the shared console handler is added only if an identity scan of the
     * handlers does not find it. With true, it is removed from this logger alone.
     */
    public void turnConsoleHandler(boolean isoff) {
    	if (!isoff) {
	    	int i = 0;
	    	int len = getLogger().getHandlers().length;
	    	for(;i < len; i++) {
	    		if (getLogger().getHandlers()[i] == consoleHandler) {
	    			break;
	    		}
	    	}
	    	if (i == len) {
	    		if (consoleHandler == null) {
	    			consoleHandler = new ZSimpleConsoleHandler(new ZSimpleFormatter());
	    		}
	    		getLogger().addHandler(consoleHandler);
	    	}
    	} else {
    		getLogger().removeHandler(consoleHandler);
    	}
    }
    private synchronized Logger getLogger() {
        try {
            // The rotation branch finds its targets only under the keys "file" and "asynfile",
            // while the first-call branch selects targets by their type.
            LogTarget flt = (LogTarget)this.target.get(LT_FILE);
            LogTarget aflt = (LogTarget)this.target.get(LT_ASYNFILE);
            if (this.logger == null) {
                // The random suffix gives each Log its own Logger, so handlers added by one
                // instance do not reach another.
                this.logger = Logger.getLogger("edu.telnerel.logger" +
                                               new Random(System.
                        currentTimeMillis()).nextLong());
                Iterator i = target.keySet().iterator();
                while (i.hasNext()) {
                	LogTarget itarget = (LogTarget)target.get(i.next());
                	// A target without a suffix uses the prefix. With dir "log" and prefix ".app",
                	// the file is log, separator, the day string, then ".app".
                	if(itarget.suffix==null)  itarget.suffix=prefix;
                	if(itarget.type.equalsIgnoreCase(LT_FILE)){
                		flt=itarget;
                		// The second argument makes FileHandler append to an existing file for the
                		// same day.
                		fh=new FileHandler(flt.dir+File.separator+this.day+itarget.suffix, true);
                        fh.setFormatter(new ZSimpleFormatter());
                        logger.addHandler(fh);
                	}
                	else if(itarget.type.equalsIgnoreCase(LT_ASYNFILE)){
                		aflt=itarget;
                		afh=new ZAsynQueueFileHandler(aflt.dir+File.separator+this.day+itarget.suffix, true);
                		afh.setFormatter(new ZAsynFileFormatter());
                	}
                	else if(itarget.type.equalsIgnoreCase(LT_CONSOLE)){
                		if (consoleHandler == null) {
                			consoleHandler = new ZSimpleConsoleHandler(new ZSimpleFormatter());
                		}
                        logger.addHandler(consoleHandler);
                	}
                	else{
                		//User defined handler: itarget.type is the class name, built with itarget.udf as its String argument
                		try{
                			logger.addHandler(udfh = (Handler)Class.forName(itarget.type).getConstructor(new Class[]{String.class}).newInstance(new Object[]{itarget.udf}));
                		}
                		catch (ClassNotFoundException cnfe) {
                			// Exceptions thrown in this fallback are not caught by the Throwable
                			// clause below. They reach the outer catch, which skips the remaining
                			// targets and the level setup.
                			logger.addHandler(udfh = (Handler)Thread.currentThread().getContextClassLoader().loadClass(itarget.type).getConstructor(new Class[]{String.class}).newInstance(new Object[]{itarget.udf}));
                		}
                		catch (Throwable tr) {
                			System.err.println(itarget.type+"is invalid log handler type");
                		}
                	}
                }
                // Stops records from also going to the parent loggers' handlers.
                logger.setUseParentHandlers(false);
    			if (this.level == null) {
    				logger.setLevel(Level.ALL);
    				this.jlevel = Level.ALL;
    				level = LV_ALL;
    			} else {
    				this.jlevel = (Level) levelMapping.get(this.level);
    				if (this.jlevel == null) {
    					this.jlevel = Level.INFO;
    				}
    				logger.setLevel(this.jlevel);
    			}
            } else {
                // Runs on every call after the first, so the date check costs one format per log
                // call.
                String curday = this.sf.format(new Date());
                if (this.fh != null && !curday.equals(this.day)) {
                    this.fh.close();
                    this.logger.removeHandler(this.fh);
                    this.fh = new FileHandler(flt.dir+File.separator+curday+flt.suffix, true);
                    fh.setFormatter(new ZSimpleFormatter());
                    this.logger.addHandler(this.fh);
                }
                // The replacement is not attached to the logger either, matching its direct use in
                // info(Object).
                if (this.afh != null && !curday.equals(this.day)) {
                    this.afh.close();
                    this.afh = new ZAsynQueueFileHandler(aflt.dir+File.separator+curday+aflt.suffix, true);
                    afh.setFormatter(new ZAsynFileFormatter());
                }
                this.day = curday;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // a target that can't be opened leaves the logger without it
            return this.logger;
        }
        return this.logger;
    }

    public void setFilePrefix(String prefix){
        // Adds a dot, so setName("app") followed by getName() returns ".app".
        this.prefix="."+prefix;
    }

    /**
     * SimpleDateFormat is not thread-safe; after construction it is used only inside the
     * synchronized getLogger.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set at construction, so the first files carry the date on which this Log was created.
     */
    private String day = sf.format(new Date());
    private Logger logger = null;
    private Log origin = null;
    public String prefix = "";
    public String metadesc = null; 
    static {
    	// FINE and FINER back debug and trace, so a level of "trace" also lets debug messages
    	// through.
    	levelMapping.put(LV_ALL, Level.ALL);
    	levelMapping.put(LV_TRACE, Level.FINER);
    	levelMapping.put(LV_ERROR, Level.SEVERE);
    	levelMapping.put(LV_INFO, Level.INFO);
    	levelMapping.put(LV_WARNING, Level.WARNING);
    	levelMapping.put(LV_OFF, Level.OFF);
    	levelMapping.put(LV_DEBUG, Level.FINE);
    }
    public String getName() {
		return this.prefix;
	}
	public void setName(String name) {
		setFilePrefix(name);
	}
    /**
     * Clones hold no file handlers of their own, so only the Log that opened them closes them
     * here.
     */
    public void finalize(){
        if(this.fh!=null){
            fh.close();
        }
        if(this.afh!=null){
        	afh.close();
        }
    }
    /**
     * Builds a Log from an inline XML config through ConfigObject.getInstance and writes messages
     * through each path, including one ZIAccessLog message.
     */
    public static void main(String[] args) {
		try {
			String xml = 
			"<?xml version=\"1.0\" encoding=\"GBK\" ?>" + 
			"<log  level=\"debug\">" + 
			"<target type=\"file\" dir=\"log\" />" + 
			"<target type=\"console\" />" + 
			"<target type=\"asynfile\" dir=\"log\" suffix='.he' />" + 
			"</log>";
			Log log = (Log)ConfigObject.getInstance(Log.class, new java.io.ByteArrayInputStream(xml.getBytes()));
			Thread.sleep(2000);
			log.severe("my severe msg");
			log.info("my info msg");
			log.info(new ZIAccessLog() {
				public String toString() {
					return "test reg log";
				}
			});
			log = null;
			System.gc();
			System.exit(0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public boolean isDebugEnabled() {
		// Lower intValue means more verbose. FINER (300) is at most FINE (500), so trace enables
		// debug; OFF (Integer.MAX_VALUE) disables every check and ALL (Integer.MIN_VALUE) enables
		// all.
		if (jlevel != null && jlevel.intValue() <= Level.FINE.intValue()) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isErrorEnabled() {
		if (jlevel != null && jlevel.intValue() <= Level.SEVERE.intValue()) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * With no level above SEVERE, fatal and error are enabled together.
	 */
	public boolean isFatalEnabled() {
		if (jlevel != null && jlevel.intValue() <= Level.SEVERE.intValue()) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isInfoEnabled() {
		if (jlevel != null && jlevel.intValue() <= Level.INFO.intValue()) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isTraceEnabled() {
		if (jlevel != null && jlevel.intValue() <= Level.FINER.intValue()) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isWarnEnabled() {
		if (jlevel != null && jlevel.intValue() <= Level.WARNING.intValue()) {
			return true;
		} else {
			return false;
		}
	}
	public void trace(Object message) {
		// toString() makes a null message throw NullPointerException, while warn and fatal with a
		// throwable use message + "" and log "null".
		getLogger().log(Level.FINER, message.toString());
	}
	public void trace(Object message, Throwable throwable) {
		getLogger().log(Level.FINER, message.toString(), throwable);
	}
	public void debug(Object message) {
		getLogger().log(Level.FINE, message.toString());
	}
	public void debug(Object message, Throwable throwable) {
		getLogger().log(Level.FINE, message.toString(), throwable);
	}
	public void info(Object message) {
		// Access messages skip the logger's level check and its handlers, and they also go to the
		// last user-defined handler if there is one.
		if (message instanceof ZIAccessLog && afh != null) {
			// getLogger() may replace afh at the day change
			synchronized (this) {
				getLogger();
				afh.publish(new LogRecord(Level.INFO, message.toString()));
				if (udfh != null) {
					udfh.publish(new LogRecord(Level.INFO, message.toString()));
				}
			}
		} else {
			info(message.toString());
		}
	}
	public void info(Object message, Throwable throwable) {
		info(message.toString(), throwable);
	}
	public void warn(Object message) {
		warning(message + "");
	}
	public void warn(Object message, Throwable throwable) {
		warning(message + "", throwable);
	}
	public void error(Object message) {
		severe(message.toString());
	}
	public void error(Object message, Throwable throwable) {
		severe(message.toString(), throwable);
	}
	public void fatal(Object message) {
		severe(message.toString());
	}
	public void fatal(Object message, Throwable throwable) {
		severe(message + "", throwable);
	}
}
