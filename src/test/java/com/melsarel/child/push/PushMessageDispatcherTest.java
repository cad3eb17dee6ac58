package com.melsarel.child.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.StandIn;
import com.melsarel.child.activity.ChildQrCodeLoginActivity;
import com.melsarel.child.amap.LocationAmapGetter;
import com.melsarel.child.amap.LocationAmapStrategy;
import com.melsarel.child.control.SchoolSoftWhiteControl;
import com.melsarel.child.dao.AnnouncementDao;
import com.melsarel.child.dao.FamilyNumberDao;
import com.melsarel.child.dao.FamilyNumberTimePeriodDao;
import com.melsarel.child.dao.LocationAmapFenceDao;
import com.melsarel.child.dao.ParentSetDao;
import com.melsarel.child.dao.ScreenLockShowAppDao;
import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.data.listener.PushReceiveMsgListener;
import com.melsarel.child.entity.AnnouncementEntity;
import com.melsarel.child.entity.ParentSetEntity;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.listener.AnnouncementListener;
import com.melsarel.child.receiver.ConnectivityChangeReceiver;
import com.melsarel.child.service.PushService;
import com.melsarel.child.strategy.NetStateStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.PushSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** A push message, as PushFactory hands it on, makes the app fetch the new data and keep it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageDispatcherTest {

    private StandIn standIn;
    private Context context;

    @Before
    public void setUp() throws Exception {
        for (Class<?> c : new Class<?>[] { AnnouncementPushHandler.class, FamilyNumberPushHandler.class,
                FamilyTimePushHandler.class, ModifyPwdPushHandler.class, ParentSetPushHandler.class,
                UploadLogPushHandler.class, UploadDBPushHandler.class, TimeSchoolPushHandler.class,
                LocationHistoryPushHandler.class, LocationAmapStrategy.class, PushMessageDispatcher.class }) {
            ReflectionHelpers.setStaticField(c, "instance", null); // singletons keep an earlier test's context
        }
        standIn = new StandIn(RuntimeEnvironment.getApplication());
        context = PushTestEnv.loggedIn();
        PushReceiveMsgListener.removeAllListener();
        PushReceiveMsgListener.addListener(PushMessageDispatcher.getInstance(context));
    }

    @After
    public void tearDown() throws Exception {
        PushReceiveMsgListener.removeAllListener();
        standIn.stop();
    }

    @Test
    public void familyNumbersAndTheirPeriodsAreReplacedByTheServers() throws Exception {
        new FamilyNumberDao(context).addFamilyEntity(numberOf("13500000000"));

        PushReceiveMsgListener.setData("{\"type\":\"familyNumber\"}");
        PushReceiveMsgListener.setData("{\"type\":\"familyTime\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !new FamilyNumberTimePeriodDao(context).getEntities().isEmpty()
                        && new FamilyNumberDao(context).isFamilyNumber("13900000002");
            }
        });
        FamilyNumberDao numbers = new FamilyNumberDao(context);
        assertTrue(numbers.isFamilyNumber("13900000001"));
        assertFalse(numbers.isFamilyNumber("13500000000"));
        assertEquals("07:00", new FamilyNumberTimePeriodDao(context).getEntities().get(0).getBeginTime());
    }

    @Test
    public void theSchoolPeriodsAreFetchedAndKept() throws Exception {
        PushReceiveMsgListener.setData("{\"type\":\"timeSchool\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new TimeSchoolDao(context).query(null, null, null, null, null, null, null).size() == 2;
            }
        });
    }

    @Test
    public void aMessageOfThePushServerReachesItsHandlerThroughThePushService() throws Exception {
        PushReceiveMsgListener.removeAllListener(); // the service hands the messages on itself
        ServiceController<PushService> service = Robolectric.buildService(PushService.class);
        try {
            standIn.server.push(PushTestEnv.BIND_ID, "{\"type\":\"familyNumber\"}");
            PushService.startServiceByBindId(context);
            service.create().withIntent(shadowOf((Application) context).getNextStartedService()).startCommand(0, 1);

            PushTestEnv.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return new FamilyNumberDao(context).isFamilyNumber("13900000001");
                }
            });
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aPushWithoutNetworkWaitsForTheNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        NetStateStrategy.getInstance();
        shadowOf(cm).setActiveNetworkInfo(null);

        PushReceiveMsgListener.setData("{\"type\":\"familyNumber\"}");
        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PushSharedPreference.getMessageType(context, PushType.FAMILY_NUMBER.getValue());
            }
        });
        assertFalse(new FamilyNumberDao(context).isFamilyNumber("13900000001"));

        shadowOf(cm).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new FamilyNumberDao(context).isFamilyNumber("13900000001")
                        && !PushSharedPreference.getMessageType(context, PushType.FAMILY_NUMBER.getValue());
            }
        });
    }

    @Test
    public void parentSettingsGoToTheDatabaseAndThePreferences() throws Exception {
        PushReceiveMsgListener.setData("{\"type\":\"parentSet\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new ParentSetDao(context).getParentSetEntity() != null;
            }
        });
        ParentSetEntity set = new ParentSetDao(context).getParentSetEntity();
        assertEquals(1, set.getAgeGroup());
        assertEquals(15, set.getLocationSpacing()); // the location settings win over locate_time
        assertEquals(60, ChildConstantSharedPreference.getSyncSpacing(context));
        assertTrue(ChildConstantSharedPreference.getRemindAlarmSwitch(context));
        assertTrue(ChildConstantSharedPreference.getLocationAmapSwitch(context));
    }

    @Test
    public void aNewPasswordIsFetchedAndStored() throws Exception {
        account().addProperty("password", "654321");

        PushReceiveMsgListener.setData("{\"type\":\"modifyPwd\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "654321".equals(ChildConstantSharedPreference.getChildPwd(context));
            }
        });
    }

    @Test
    public void newAnnouncementsAreKeptAndTold() throws Exception {
        final List<String> told = new ArrayList<String>();
        AnnouncementListener.addListener(new AnnouncementListener.AnnouncementDataListener() {
            public void onAnnouncementChanged(List<AnnouncementEntity> announcements) {
                for (AnnouncementEntity a : announcements) {
                    told.add(a.getTitle());
                }
            }

            public void onUnreadCountChanged(int unreadCount) {
            }
        });

        PushReceiveMsgListener.setData("{\"type\":\"announcement\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return told.contains("Sports day");
            }
        });
        assertFalse(new AnnouncementDao(context).getAnnouncementList(context, 1, 10).isEmpty());
    }

    @Test
    public void theLogOfTheGivenDayAndTheDatabasesAreUploaded() throws Exception {
        new ParentSetDao(context).getParentSetEntity();
        File log = new File(FileUtil.FileLogUtil.getLogFileDir(), "2024-05-01");
        log.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(log);
        writer.write("a line of the log\n");
        writer.close();

        PushReceiveMsgListener.setData("{\"type\":\"logUpload\",\"date\":\"2024-05-01\"}");
        PushReceiveMsgListener.setData("{\"type\":\"dbUpload\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return uploaded("2024-05-01.zip") && uploaded("app_data.zip");
            }
        });
    }

    @Test
    public void aMalformedOrUnknownMessageIsIgnored() throws Exception {
        PushReceiveMsgListener.setData("not json");
        PushReceiveMsgListener.setData("{\"type\":");
        PushReceiveMsgListener.setData("{\"type\":\"noSuchType\"}");
        PushReceiveMsgListener.setData(null);

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
        for (PushType type : PushType.values()) {
            assertFalse(type.getValue(), PushSharedPreference.getMessageType(context, type.getValue()));
        }
    }

    @Test
    public void aPushThatComesWhileItsHandlerRunsIsHandledAfterIt() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger runs = new AtomicInteger();
        AbstractPushHandler handler = new AbstractPushHandler(context) {
            protected PushType getPushType() {
                return PushType.TIME_SCHOOL;
            }

            protected void connectivityExecute() {
                runs.incrementAndGet();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            protected void executeMainThread(Message msg) {
            }
        };

        handler.execute();
        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return runs.get() == 1;
            }
        });
        handler.execute();
        release.countDown();
        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return runs.get() == 2;
            }
        });
    }

    @Test
    public void aDroppedPushConnectionIsMadeAgainWhenTheNetworkReturns() throws Exception {
        PushReceiveMsgListener.removeAllListener(); // the service hands the messages on itself
        final Application app = (Application) context;
        final ServiceController<PushService> service = Robolectric.buildService(PushService.class);
        ConnectivityChangeReceiver.clearListener(); // an earlier test's
        try {
            standIn.server.push(PushTestEnv.BIND_ID, "{\"type\":\"familyNumber\"}");
            PushService.startServiceByBindId(context);
            service.create().withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
            PushTestEnv.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return new FamilyNumberDao(context).isFamilyNumber("13900000001");
                }
            });

            standIn.server.dropPush(PushTestEnv.BIND_ID);
            standIn.server.push(PushTestEnv.BIND_ID, "{\"type\":\"parentSet\"}");
            PushTestEnv.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    for (Intent start; (start = shadowOf(app).getNextStartedService()) != null;) {
                        if (PushService.class.getName().equals(start.getComponent().getClassName())) {
                            service.withIntent(start).startCommand(0, 2);
                        }
                    }
                    return new ParentSetDao(context).getParentSetEntity() != null;
                }
            });
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aOneKeyLockPushFetchesTheCommandAndLocks() throws Exception {
        final String now = DateTimeUtil.dateConvertDateTimeString(LibCommonUtil.getServiceTimeOfLocal(context));
        standIn.server.data().find("time_periods", "periods", "user_name", PushTestEnv.USER).add("commands",
                JsonParser.parseString("[{\"content\":\"lock\",\"update_time\":\"" + now + "\"}]"));

        PushReceiveMsgListener.setData("{\"type\":\"lock\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return now.equals(ChildConstantSharedPreference.getOnekeyLockDatetime(context))
                        && ChildConstantSharedPreference.getExecuteLock(context);
            }
        });
    }

    @Test
    public void theLockScreenAppsTheFenceAndTheSchoolsAppsAreFetchedOnTheirPush() throws Exception {
        ChildConstantSharedPreference.setSchoolId(context, 1);

        PushReceiveMsgListener.setData("{\"type\":\"screenShowApp\"}");
        PushReceiveMsgListener.setData("{\"type\":\"fence\"}");
        PushReceiveMsgListener.setData("{\"type\":\"schoolSoftWhite\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new ScreenLockShowAppDao(context).getAll().size() == 2
                        && new LocationAmapFenceDao(context).getEntity() != null
                        && new SchoolSoftWhiteControl().isSchoolSoftWhite(context, "com.example.classroom");
            }
        });
        assertEquals(500, new LocationAmapFenceDao(context).getEntity().getRadius());
    }

    @Test
    public void theParentsSwitchesTakeEffect() throws Exception {
        NetStateStrategy.getInstance();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);

        for (String type : new String[] { "disableTimeFamily", "forcedOpenNetEnable", "lockMute", "openRecovery",
                "schoolSoftModeWhite" }) {
            PushReceiveMsgListener.setData("{\"type\":\"" + type + "\"}");
        }

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ChildConstantSharedPreference.getSchoolSoftMode(context) == 2;
            }
        });
        assertFalse(ChildConstantSharedPreference.getTimePeriodEnable(context));
        assertTrue(wifi.isWifiEnabled()); // the forced opening is used once
        assertFalse(ChildConstantSharedPreference.getForcedOpenNetEnable(context));
        assertTrue(ChildConstantSharedPreference.getLockMute(context));
        assertTrue(ChildConstantSharedPreference.getCanToRecovery(context));
    }

    @Test
    public void theLocationPushesStartAndStopLocating() throws Exception {
        System.setProperty("amap.location", "113.2644,23.1291,Tianhe Road 1");
        try {
            ChildConstantSharedPreference.setLocationAmapSwitch(context, true);
            PushReceiveMsgListener.setData("{\"type\":\"amapResume\"}");
            PushTestEnv.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return standIn.server.data().list("reports", "locations").size() > 0;
                }
            });

            PushReceiveMsgListener.setData("{\"type\":\"amapStop\"}");
            PushTestEnv.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ReflectionHelpers.getField(LocationAmapGetter.getInstance(), "locationManager") == null;
                }
            });
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void aResyncPushSyncsTheAccount() throws Exception {
        account().addProperty("nick_name", "Xiaohong");

        PushReceiveMsgListener.setData("{\"type\":\"resync\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Xiaohong".equals(LibConstantSharedPreference.getNickName(context));
            }
        });
    }

    @Test
    public void aDeleteBindPushUnbindsTheDeviceAndOpensTheQrLogin() throws Exception {
        PushReceiveMsgListener.setData("{\"type\":\"deleteBind\"}");

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ChildConstantSharedPreference.getUserIsLogin(context);
            }
        });
        assertEquals(ChildQrCodeLoginActivity.class.getName(),
                shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
    }

    private JsonObject account() {
        return standIn.server.data().find("accounts", "accounts", "user_name", PushTestEnv.USER);
    }

    private boolean uploaded(String name) {
        for (JsonElement e : standIn.server.data().list("messages", "attachments")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static com.melsarel.library.entity.FamilyNumberEntity numberOf(String number) {
        com.melsarel.library.entity.FamilyNumberEntity e = new com.melsarel.library.entity.FamilyNumberEntity();
        e.setNumber(number);
        e.setType(1);
        return e;
    }
}
