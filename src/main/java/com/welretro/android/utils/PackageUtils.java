/*
 * Reads package details for the running app or a named package through the PackageManager of the
 * context from UIUtils. getPackageInfo is the shared lookup: the version getters pass null so it
 * falls back to this app. A missing package is logged and reported as null, -1 or false rather
 * than thrown. Third-party checks read the system and updated-system flags of the application
 * info.
 */
package com.welretro.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.jetbrains.annotations.Contract;

public class PackageUtils
{
    /**
     * @return 当前应用的包名，不会返回 null
     */
    @NonNull
    @CheckResult(suggest = "返回结果没有使用过")
    public static String getPackageName()
    {
        return UIUtils.getContext().getPackageName();
    }

    /**
     * @param packageName 包名，为空时使用当前应用的包名
     * @return 获取PackageInfo
     */
    @Nullable
    @CheckResult(suggest = "返回结果没有使用过")
    public static PackageInfo getPackageInfo(String packageName)
    {
        PackageInfo packageInfo = null;

        Context context = UIUtils.getContext();
        // Without a context there is no PackageManager to ask, so callers get null, the same as
        // for an unknown package.
        if (context == null) return null;

        // Names that StringUtils.isEmpty accepts fall back to this app's own package;
        // getVersionCode and getVersionName rely on this by passing null.
        if (StringUtils.isEmpty(packageName))
            packageName = getPackageName();

        PackageManager pm = context.getPackageManager();
        try
        {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e)
        {
            Logger.e("Exception Info: " + e);
        }
        return packageInfo;
    }

    /**
     * @return 当前应用的 versionCode
     */
    @CheckResult(suggest = "返回结果没有使用过")
    public static int getVersionCode()
    {
        PackageInfo pi = getPackageInfo(null);
        if (pi != null) return pi.versionCode;
        // Reached when the lookup gave no PackageInfo, because the context or the package was
        // missing.
        return -1;
    }

    /**
     * @return 当前应用的 versionName
     */
    @Nullable
    public static String getVersionName()
    {
        PackageInfo pi = getPackageInfo(null);
        if (pi != null) return pi.versionName;
        return null;
    }

    /**
     * 判断该包名对应的应用是否是三方应用，未安装时返回 false
     *
     * @param packageName 要检查的包名
     * @return 是否是三方应用
     */
    public static boolean isThirdPartyApp(@NonNull String packageName)
    {
        Context context = UIUtils.getContext();
        if (context == null) return false;
        PackageManager packageManager = context.getPackageManager();
        try
        {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return isThirdPartyApp(packageInfo);
        } catch (PackageManager.NameNotFoundException e)
        {
            Logger.e("Exception Info: " + e);
            return false;
        }
    }

    /**
     * <p>判断应用是否是三方应用（是用户安装的，而非系统自带的）</p>
     * <p><strong>或</strong>已经安装的应用更新成三方应用</p>
     * <p>
     * 系统自带返回 false，后续更新成三方的返回 true
     */
    @Contract(pure = true)
    public static boolean isThirdPartyApp(@NonNull PackageInfo pi)
    {
        // Null input or missing application info counts as not third-party.
        if (pi == null || pi.applicationInfo == null) return false;
        boolean isThirdParty;
        // A clear FLAG_SYSTEM means the app was installed by the user. A system app counts only
        // once it has been updated: a preinstalled app with FLAG_UPDATED_SYSTEM_APP set returns
        // true, and one without it returns false.
        if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
        {
            // 第三方应用
            isThirdParty = true;
        } else if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
        {
            // 已经安装的应用更新成三方应用
            isThirdParty = true;
        } else
        {
            // 系统应用
            isThirdParty = false;
        }
        return isThirdParty;
    }
}
