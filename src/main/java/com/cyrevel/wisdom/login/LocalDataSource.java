/*
 * Declares local storage for login state: the plain credentials, the current UserModule and the
 * current school year, each reached through save or set, remove and get methods.
 */
package com.cyrevel.wisdom.login;

import com.cyrevel.homework.utils.NowSchoolYear;
import com.cyrevel.wisdom.bean.UserModule;

public interface LocalDataSource {
    void savePassword(String password);

    void removePassword();

    void saveUserName(String userName);

    void removeUserName();


    String getUserName();

    void setUserBean(UserModule userBean);

    void removeUserBean();


    String getPassword();

    UserModule getUserBean();

    NowSchoolYear getNowSchoolYear();

    void setNowSchoolYear(NowSchoolYear schoolYear);
}
