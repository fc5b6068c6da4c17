/*
 * GradeBean itself declares no fields; only its nested ClassBean holds data, a class code and
 * name, which it exposes through getters and no setters.
 */
package com.cyrevel.homework.bean;

import java.io.Serializable;

/**
 * A grade of the school; ClassBean is one of its classes as listed in a message's receivers.
 */
public class GradeBean implements Serializable {

    public static class ClassBean implements Serializable {
        private String classCode;
        private String className;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }
    }
}
