/*
 * Integer codes 0, 1 and 2 that tell authorization kinds apart.
 */
package com.cyrevel.wisdom.author;

public class AuthorConfig {

    public static final int Login = 0;

    public static final int Qzone = 1;

    //qq授权
    public static final int QQ = 2;


}
