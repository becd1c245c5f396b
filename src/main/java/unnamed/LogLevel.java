/*
 * Names the log levels that FileLogger writes into entries and that GameLog.setLevel maps to
 * thresholds, where NONE turns logging off.
 */
package unnamed;

public enum LogLevel {
  NONE,
  ERROR,
  INFO,
  DEBUG,
  WARN;
}
