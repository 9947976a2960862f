package com.welretro.android;

import android.support.v4.view.ViewPager;

import com.welretro.android.view.activity.SplashActivity;
import com.welretro.android.view.fragment.SplashFrag;
import com.welretro.android.view.fragment.StartFrag;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuide() {
        SplashActivity activity = launch(SplashActivity.class, null);
        waitFor("guide", () -> activity.findFragment(StartFrag.class) != null);
        assertTrue(activity.getApplication() instanceof com.welretro.android.app.MyApplication);
        ViewPager pages = find(activity.findViewById(R.id.start_flybanner), ViewPager.class);
        assertEquals(4, pages.getAdapter().getCount());
        assertTrue(texts(activity).contains("跳过"));
    }
}
