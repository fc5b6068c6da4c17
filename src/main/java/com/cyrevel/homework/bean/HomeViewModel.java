/*
 * HomeViewModel declares nothing of its own. ObservableBean carries a type string fixed in its
 * constructor with no setter, so an event's type can't change after it is posted.
 */
package com.cyrevel.homework.bean;

import java.io.Serializable;

/**
 * Home screen model; ObservableBean is the event posted on the RxBus to ask the home page to
 * refresh (e.g. "update_read_num").
 */
public class HomeViewModel implements Serializable {

    public static class ObservableBean implements Serializable {
        private String type;

        public ObservableBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
