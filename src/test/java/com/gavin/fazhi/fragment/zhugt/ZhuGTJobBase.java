package com.gavin.fazhi.fragment.zhugt;

import com.gavin.fazhi.AppTest;
import com.gavin.fazhi.MainActivity;

/** The subjective-tab tests start on the 主观题 tab as a new user. */
public abstract class ZhuGTJobBase extends AppTest {

    /** A new user on the main screen, switched to the 主观题 tab. */
    protected MainActivity openSubjectiveTab() {
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        tap(main, "主观题");
        return main;
    }
}
