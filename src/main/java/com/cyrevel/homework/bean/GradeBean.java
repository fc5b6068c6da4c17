package com.cyrevel.homework.bean;

import java.io.Serializable;

public class GradeBean implements Serializable {

}
