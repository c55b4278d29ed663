package com.brilevel.bnmall;

import android.support.v7.widget.RecyclerView;

import com.brilevel.bnmall.ui.MainActivity;
import com.brilevel.bnmall.ui.SplashActivity2;

import org.junit.Test;

/**
 * The start (README: mvn test -Pstart): does the launcher's part. It starts stubs/server, points the
 * app at it, launches SplashActivity2 as the launcher does, taps its skip button once it counts down,
 * lets the app run until MainActivity shows its home tab with the store's modules, and prints what is on
 * screen.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("stubs/server listening at " + server.baseUrl());
        // the place the device reports: by the runner's latitude and longitude, near the seed's first store
        System.setProperty("bnmall.location.address", "人民广场");
        SplashActivity2 splash = skipSplash();
        MainActivity main = startNext(splash, MainActivity.class);
        RecyclerView[] home = new RecyclerView[1];
        waitUntil(() -> {
            home[0] = main.findViewById(R.id.recyclerView);
            return home[0] != null && home[0].getAdapter() != null && home[0].getAdapter().getItemCount() > 0;
        });
        home[0].measure(0, 0);
        home[0].layout(0, 0, 1080, 6000);
        System.out.println("===== MainActivity, home tab =====");
        System.out.println(screenText(main.getWindow().getDecorView()));
    }
}
