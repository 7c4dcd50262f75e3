/*
 * Public-field holder for a pushed message, whose extra and body parts are nested classes.
 */
package jb.activity.mbook.bean;

public class PushInfo {
    public String display_type;
    public PushParam extra;
    public String msg_id;
    public PushBody body;

    /**
     * PushParam and PushBody are non-static inner classes, so creating one directly needs an
     * enclosing PushInfo instance.
     */
    public class PushParam {
        public String id;
        public String url;
    }

    public class PushBody {
        public String after_open;
        public String title;
        public String text;
        public String play_vibrate;
        public String play_lights;
        public String play_sound;
        public String custom;
    }
}
