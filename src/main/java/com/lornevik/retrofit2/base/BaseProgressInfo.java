package com.lornevik.retrofit2.base;

import java.io.Serializable;

public class BaseProgressInfo implements Serializable {

}
