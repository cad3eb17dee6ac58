package com.melsarel.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.entity.FareEntity;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.R;
import com.melsarel.library.json.parse.FareJsonParse;
import com.melsarel.library.util.service.data.ServerAddressTest;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OemFarePreferenceTest {

    private final Context context = ServerAddressTest.withStrings(RuntimeEnvironment.getApplication(),
            Map.of(R.string.str_ic_address, "127.0.0.1", R.string.str_oem_type, "LSSW"));

    private static RetObj reply(String json) {
        RetObj retObj = new RetObj();
        retObj.setObj(json);
        return retObj;
    }

    @Test
    public void fareRepliesSetTheFunctionsUntilCleared() {
        FareJsonParse parse = new FareJsonParse();
        parse.fareDetailQueryJsonParse(context, reply("{\"ret\":0,\"msg\":\"\",\"list\":["
                + "{\"control_type\":1,\"param\":\"have_desk\",\"value\":\"1\"},"
                + "{\"control_type\":1,\"param\":\"apk_market\",\"value\":\"0\"},"
                + "{\"control_type\":1,\"param\":\"bible_study\",\"value\":\"1\"}]}"));
        parse.schoolFareDetailQueryJsonParse(context, reply("{\"ret\":0,\"msg\":\"\",\"list\":["
                + "{\"param\":\"wisdom_teaching\",\"value\":\"1\"}]}"));
        assertEquals(1, OemConstantSharedPreference.getHaveDeskSate(context));
        assertEquals(0, OemConstantSharedPreference.getApkMarketSate(context));
        assertEquals(1, OemConstantSharedPreference.getBibleStudySate(context, 2));
        assertEquals(2, OemConstantSharedPreference.getApkRecommendSate(context, 2)); // not sent
        assertEquals(1, OemConstantSharedPreference.getWisdomTeachingSate(context));

        Map<String, Object> fare = parse.fareQueryJsonParse(context,
                reply("{\"ret\":0,\"msg\":\"\",\"package_id\":7,\"end_time\":\"2030-01-01 00:00:00\",\"state\":1}"));
        assertEquals("2030-01-01 00:00:00", ((FareEntity) fare.get(FareJsonParse.FARE)).getFareEndTime());
        Map<String, Object> list = parse.fareListJsonParse(reply("{\"ret\":0,\"msg\":\"\",\"tip_mode\":2,"
                + "\"list\":[{\"package_id\":7,\"order_amount\":10.5,\"meal_type\":\"year\"}]}"));
        FareOrderDetailEntity first = ((List<FareOrderDetailEntity>) list.get(FareJsonParse.LIST)).get(0);
        assertEquals(7, first.getFareId());
        assertEquals("year", first.getFareMetaType());
        assertEquals("2", list.get(FareJsonParse.TIP_MODE).toString());

        OemConstantSharedPreference.setOrderPhone(context, "10086");
        OemConstantSharedPreference.cleanAll(context);
        assertEquals(0, OemConstantSharedPreference.getHaveDeskSate(context));
        assertEquals(0, OemConstantSharedPreference.getWisdomTeachingSate(context));
        assertNull(OemConstantSharedPreference.getOrderPhone(context));
    }
}
