/*
 * Holds two lists of activity icons, those to show and those to hide. Each entry carries an id,
 * description, icon address, destination address and parameter, display order, type and activity
 * id. Shown entries also carry gifts and two spare strings. Both lists are null until set, and the
 * model does no ordering or filtering itself.
 */
package com.rallerel.mglive.data;

import java.io.Serializable;
import java.util.List;

public class StarActIconModel implements Serializable{

    /**
     * Null until setShowIcons is called, so callers reading it need a null check.
     */
    private List<StartActShowIconData> showIcons;
    /**
     * Likewise null until setHiddenIcons is called.
     */
    private List<StartActHideIconData> hiddenIcons;

    public List<StartActShowIconData> getShowIcons() {
        return showIcons;
    }

    public void setShowIcons(List<StartActShowIconData> showIcons) {
        this.showIcons = showIcons;
    }

    public List<StartActHideIconData> getHiddenIcons() {
        return hiddenIcons;
    }

    public void setHiddenIcons(List<StartActHideIconData> hiddenIcons) {
        this.hiddenIcons = hiddenIcons;
    }


    /**
     * A non-static inner class, so each entry holds a reference to its enclosing StarActIconModel
     * and can only be created through one; Java serialization of an entry writes that outer model
     * too.
     */
    public  class StartActShowIconData implements Serializable{
      private String id;
      private String icon_desc;
      private String icon_url;
      private String dest_url;
      private String dest_param;
      /**
       * Kept as a string, so sorting by it compares text unless it is parsed first: "10" sorts
       * before "9".
       */
      private String show_order;
      /**
       * Gifts are held as one string; this class does not split or parse it.
       */
      private String gifts;
      private String type;
      private String activity_id;

        /**
         * Only shown entries have these; the hidden variant has no spare fields.
         */
        private String spare1;
        private String spare2;

      public String getId() {
          return id;
      }

      public void setId(String id) {
          this.id = id;
      }

      public String getIcon_desc() {
          return icon_desc;
      }

      public void setIcon_desc(String icon_desc) {
          this.icon_desc = icon_desc;
      }

      public String getIcon_url() {
          return icon_url;
      }

      public void setIcon_url(String icon_url) {
          this.icon_url = icon_url;
      }

      public String getDest_url() {
          return dest_url;
      }

      public void setDest_url(String dest_url) {
          this.dest_url = dest_url;
      }

      public String getDest_param() {
          return dest_param;
      }

      public void setDest_param(String dest_param) {
          this.dest_param = dest_param;
      }

      public String getShow_order() {
          return show_order;
      }

      public void setShow_order(String show_order) {
          this.show_order = show_order;
      }

      public String getGifts() {
          return gifts;
      }

      public void setGifts(String gifts) {
          this.gifts = gifts;
      }

      public String getType() {
          return type;
      }

      public void setType(String type) {
          this.type = type;
      }

      public String getActivity_id() {
          return activity_id;
      }

      public void setActivity_id(String activity_id) {
          this.activity_id = activity_id;
      }

        public String getSpare1() {
            return spare1;
        }

        public void setSpare1(String spare1) {
            this.spare1 = spare1;
        }

        public String getSpare2() {
            return spare2;
        }

        public void setSpare2(String spare2) {
            this.spare2 = spare2;
        }
    }

    /**
     * Same shape as the shown entry minus gifts and the spare fields, and likewise a non-static
     * inner class tied to an enclosing instance.
     */
    public class StartActHideIconData implements Serializable{
        private String id;
        private String icon_desc;
        private String icon_url;
        private String dest_url;
        private String dest_param;
        /**
         * As with shown entries, the order is text and is not parsed here.
         */
        private String show_order;
        private String type;
        private String activity_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon_desc() {
            return icon_desc;
        }

        public void setIcon_desc(String icon_desc) {
            this.icon_desc = icon_desc;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getDest_url() {
            return dest_url;
        }

        public void setDest_url(String dest_url) {
            this.dest_url = dest_url;
        }

        public String getDest_param() {
            return dest_param;
        }

        public void setDest_param(String dest_param) {
            this.dest_param = dest_param;
        }

        public String getShow_order() {
            return show_order;
        }

        public void setShow_order(String show_order) {
            this.show_order = show_order;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }
    }



}
