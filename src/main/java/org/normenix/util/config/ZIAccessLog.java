package org.normenix.util.config;

/**
 * 访问级别的日志输出接口(异步的)
 */
public interface ZIAccessLog {
}
