/*
 * Holds a log target's settings in public fields; its string form is just the type, or null when
 * no type is set.
 */
package org.normenix.util.config;

import org.normenix.util.ConfigObject;

public class LogTarget extends ConfigObject {
		public String type;
		public String dir;
		public String suffix;
		/**
		 * 自定义日志处理器构造参数
		 */
		public String udf;
		public String toString() {
			return this.type == null ? null : this.type.toString();
		}
}
