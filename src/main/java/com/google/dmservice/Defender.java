package com.google.dmservice;

import java.io.Serializable;

/**
 * What to open or download: the link, how its progress is notified (0 shows a progress
 * notification), how it is opened, the notification's message and whether the link takes
 * parameters. Travels in an Intent extra.
 */
public class Defender implements Serializable {
    public String linkUrl;
    /**
     * 0 makes ProgressNotify post a progress notification; any other value downloads without one.
     */
    public int notiType;
    public int openType;
    public String message;
    public int needParam;
}
