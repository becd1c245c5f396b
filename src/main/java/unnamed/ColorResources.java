package unnamed;

/**
 * Colour resource ids, type byte 0x09 (prefix 0x7f09), pinned in res/values/public.xml.
 */
public final class ColorResources {
    public static final int hyperlink_text_color = 0x7f090000;
    public static final int text_color_notice = 0x7f090001;
}
