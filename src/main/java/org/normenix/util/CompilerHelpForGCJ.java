package org.normenix.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CompilerHelpForGCJ {
    private boolean isUpdate = false;
    private String outFile;
    private File srcDir;
    private String classpath;

    protected CompilerHelpForGCJ(){};
    
    public CompilerHelpForGCJ(String dir, String output) throws Exception {
        srcDir = new File(dir);
        if (!srcDir.exists() || !srcDir.isDirectory())
            throw new Exception("the param 1 of constructor should be directory!");
        // addClasspath appends straight onto this prefix, so the caller supplies any separators.
        classpath = "--classpath=";
        outFile = output;

    }
	
	public void addClasspath(String cp){
		classpath=classpath+cp;
	}
	
	public void setDebug(boolean isDebug){
		if (isDebug) {
			compileTag+=" -g ";
		}
	}
	
	public  void  addLib(String path, String name){
		// For example addLib("/opt/x", "m") adds "-L/opt/x -lm ".
		linkTag+="-L"+path + " -l" +name+" ";
	}
	
    public void compile() {
        // compileHelp fills allDir, which link consumes, so this order is required.
        compileHelp(srcDir);
        link();
    }
	
	public void delOldClass(File dir) {
		// list() returns null for a path that is not a readable directory, so dir must be one.
		String[] list = dir.list();
		for (int i = 0; i < list.length; i++) {
			String fullname = dir + File.separator + list[i];
			int posc = fullname.lastIndexOf(".class");
			int posd = fullname.lastIndexOf("$");
			// Comparing with length - 6 makes ".class" the suffix, so "A.class.bak" is not
			// matched. A missing .java has lastModified 0, so such a class is kept.
			if (posc > -1 //it is class
			        && posc == fullname.length() - 6 
			        && new File(fullname.substring(0, posc) + ".java").lastModified() > new File(fullname).lastModified()) {
			    // 删除比源码旧的class
				new File(fullname).delete();
				System.out.println("dele " + fullname);
			} else if (posd > -1
			    && new File(fullname.substring(0, posd) + ".java").lastModified() > new File(fullname).lastModified()) {
			    //删除比源码旧的内部类(类名包含美元符号)class
			    new File(fullname).delete();
			    System.out.println("dele " + fullname);
			} else {
				File f = new File(fullname);
				if (f.isDirectory()) {
					delOldClass(f);
				}
			}

		}
	}

	public void compileHelp(File dir) {
		String[] list = dir.list();
		boolean hasJavaFile = false;//hasJavaFile shows whether this directory has object files to link
		for (int i = 0; i < list.length; i++) {
			// Rebuilt for each entry from the current classpath and compileTag.
			String cmd =("gcj " + classpath + " -c " + compileTag + " ");
			String fullname = dir + File.separator + list[i];
			int posj = fullname.lastIndexOf(".java");
			int posc = fullname.lastIndexOf(".class");
            int posp=fullname.lastIndexOf(".properties");
			if (posj > -1 && posj ==fullname.length()-5) {//source file of java   
				String obj = fullname.substring(0, posj) + ".o";
				// A missing .o has lastModified 0, so it is always compiled. A failed compile
				// leaves hasJavaFile unchanged.
				if (isUpdate || new File(obj).lastModified() < new File(fullname).lastModified()) {
					cmd += (fullname + " -o " + obj);
                    if (execute(cmd)) {
                        hasJavaFile = true;
                    }
				} else {
					hasJavaFile = true;
				}
			} else if (posc > -1 && posc ==fullname.length()-6 ) {//compiled class file
				String obj = fullname.substring(0, posc) + ".o";
                // Reads as: the source exists, or (not update and the object is not older than the
                // class). In either case the class is skipped but still counted.
                if(new File(fullname.substring(0, posc) + ".java").exists() ||!isUpdate&& new File(obj).lastModified() >= new File(fullname).lastModified()  ){
                    hasJavaFile = true;
                }else if(fullname.indexOf('$')>=0 && new File(fullname.substring(0, fullname.indexOf('$')) + ".java").exists()){
                    hasJavaFile = true;
                }else{
                    cmd += (fullname + " -o " + obj);
                    if (execute(cmd)) {
                        hasJavaFile = true;
                    }
                }
			}else if (posp > -1 && posp ==fullname.length()-11) {//properties resource file
                String obj = fullname.substring(0, posp) + ".o";
            	if (isUpdate || new File(obj).lastModified() < new File(fullname).lastModified()) {
                    // The resource name is the path relative to srcDir, with dots for separators
                    // and no extension: srcDir "src" and "src/a/b/msg.properties" give "a.b.msg".
                    int packagebegin = srcDir.toString().length()+1;
                    cmd += (" --resource="+fullname.substring(packagebegin, posp).replace(File.separatorChar,'.')
                                    +" " + fullname + " -o " + obj);
                    
                    
                    if (execute(cmd)) {
                        hasJavaFile = true;
                    }
                } else {
                    hasJavaFile = true;
                }
                            
            } else {
				File f = new File(fullname);
				if (f.isDirectory()) {
					compileHelp(f);
				}
			}
		}
		if (hasJavaFile) {
			allDir += (" " + dir + File.separator + "*.o");
		}

	}

    public void link(){
        // ar takes no linker flags: it records them for the link of the archive
        String cmd = "ar -rcs " + (linkTag.length() > 0 ? "--record-libdeps='" + linkTag.trim() + "' " : "") + outFile + allDir;
        // ar r inserts into an existing archive, so deleting first keeps members of an earlier
        // build out.
        new File(outFile).delete();
        System.out.println(cmd);
        // a shell expands DIR/*.o
        execute(new String[] { "/bin/sh", "-c", cmd });
    }
    
    public void dllExportor(){
        
    }
	
	public void setUpdate(boolean isUpdate){
		this.isUpdate = isUpdate;
	}
    
    public boolean execute(String cmd){
    	System.out.println(cmd);
    	boolean success=true;
        try{
            try {
                // exec(String) splits on whitespace and runs no shell, which is why link uses the
                // array form for globs.
                Process p = runtime.exec(cmd);
                InputStream in = p.getErrorStream();
                byte[] buf = new byte[256];
                int readin;
                // any output on stderr counts as failure
                while ((readin = in.read(buf, 0, 256)) >= 1) {
                	success=false;
                    System.out.println(new String(buf, 0, readin));
                }
                // Waits only after stderr reaches end of stream; stdout is never read.
                p.waitFor();
                in.close();
                p.getInputStream().close();
                p.getOutputStream().close();
            } catch (IOException e) {
                success=false;
                e.printStackTrace();
            }
        }catch(Throwable tx){}
        
        return success;
    }
    
    /**
     * Prints stderr but reports no result, so link cannot tell whether ar failed.
     */
    public void execute(String[] cmd){
        try {
            Process p = runtime.exec(cmd);
            InputStream in = p.getErrorStream();
            byte[] buf = new byte[256];
            int readin;
            while ((readin = in.read(buf, 0, 256)) >= 1) {
                System.out.println(new String(buf, 0, readin));
            }
            p.waitFor();
            in.close();
            p.getInputStream().close();
            p.getOutputStream().close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    

	public void addCompileTag(String s){
		compileTag+=(" "+s+" ");
	}

	private String compileTag="";
	private String linkTag="";
    private String  allDir="";
	private Runtime runtime=Runtime.getRuntime();
	/**
	 * Arguments are source dir, output file, an optional classpath, and "true" to force
	 * recompiling. Debug and -fjni are always set.
	 */
	public static void main(String[] args) 
    {
        if( args.length<2 )
        {
            System.out.println( "arg0  dir ; arg1 outfile ; arg2 classpath; arg3:update" );
            return  ;
        }
        try {
			CompilerHelpForGCJ compilerHelp = new CompilerHelpForGCJ(args[0], args[1]);
			if (args.length>2)
				compilerHelp.addClasspath(args[2]);
			compilerHelp.setDebug(true);
			if (args.length>3 &&"true".equals(args[3])){
				compilerHelp.setUpdate(true);
			}
			compilerHelp.addCompileTag("-fjni");
			compilerHelp.compile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
	   
}
