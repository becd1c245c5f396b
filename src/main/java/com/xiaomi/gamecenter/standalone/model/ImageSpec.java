/*
 * Describes how an image should be resized and encoded, and renders that as a parameter string
 * such as jpeg/w200h100q80. Mode 0 limits by length, 1 by width, 2 by height and 3 by both width
 * and height. Format 0 is JPEG and 1 is PNG, and quality stays 80.
 */
package com.xiaomi.gamecenter.standalone.model;

public class ImageSpec {

  private int length;

  private int width = 0;
  private int height = 0;

  private int mode;
  private int format;

  private int quality = 80;

  public static ImageSpec ofLength(int length, int format) {
    ImageSpec spec = new ImageSpec();
    spec.length = length;
    spec.mode = 0;
    spec.format = format;
    return spec;
  }

  public static ImageSpec ofSize(int width, int height, int format) {
    ImageSpec spec = new ImageSpec();
    spec.width = width;
    spec.height = height;
    spec.mode = 3;
    spec.format = format;
    return spec;
  }

  public static ImageSpec ofWidth(int width, int format) {
    ImageSpec spec = new ImageSpec();
    spec.width = width;
    spec.mode = 1;
    spec.format = format;
    return spec;
  }

  /**
   * Returns null when isValid fails; for example, ofWidth(120, 1) yields png/w120q80.
   */
  String toParamString() {
    if (!isValid())
      return null;
    StringBuilder sb = new StringBuilder();
    if (format == 0) {
      sb.append("jpeg");
    } else if (format == 1) {
      sb.append("png");
    }
    sb.append("/");
    if (mode == 0) {
      sb.append("l" + length);
    } else if (mode == 1) {
      sb.append("w" + width);
    } else if (mode == 2) {
      sb.append("h" + height);
    } else if (mode == 3) {
      sb.append("w" + width);
      sb.append("h" + height);
    }
    sb.append("q" + quality);
    return sb.toString();
  }

  /**
   * Valid only with a known format and a positive value for every dimension the mode uses; no
   * factory here creates mode 2.
   */
  public boolean isValid() {
    if (format != 0 && format != 1) {
      return false;
    }
    if (mode == 0 && length > 0)
      return true;
    if (mode == 1 && width > 0)
      return true;
    if (mode == 2 && height > 0)
      return true;
    if (mode == 3 && width > 0 && height > 0)
      return true;
    return false;
  }

}
