/*
 * Keeps one eagerly built RealmDBUtil. The first initRetrofit call opens a Realm file named
 * myRealm.realm, and every later call returns that same Realm from a static field.
 */
package com.welretro.android.model.db;

import com.welretro.android.app.MyApplication;
import com.welretro.android.utils.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.jetbrains.annotations.Contract;

/**
 * 封装数据库的获取，用于操作数据库
 */

public class RealmDBUtil {

    private final static String DB_NAME = "myRealm.realm";
    private static Realm mRealm;
    private static RealmDBUtil instance=  new RealmDBUtil();

    private RealmDBUtil() {
    }


    @Contract(pure = true)
    public static RealmDBUtil newInstance() {

        return instance;
    }

  public Realm initRetrofit(){
        Logger.e("initRetrofit");
      if (mRealm==null){
          Logger.e("null == mRealm");
          // The second null check inside the lock stops two threads that both passed the first
          // check from opening the Realm twice.
          synchronized (this) {
              if (mRealm == null) {
                  Realm.init(MyApplication.getApplication());
                  // With deleteRealmIfMigrationNeeded, a schema change erases the stored data
                  // instead of migrating it.
                  mRealm = Realm.getInstance(new RealmConfiguration.Builder()
                          .deleteRealmIfMigrationNeeded()
                          .name(DB_NAME)
                          .build());
              }
          }
        }
        return mRealm;
    }

}
