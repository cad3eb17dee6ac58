package com.melsarel.base.utils.httputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsarel.library.entity.VersionEntity;
import com.melsarel.library.json.parse.VersionUpgradeJsonParse;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetStatusTest {

    private static RetObj reply(String json) {
        RetObj retObj = new RetObj();
        retObj.setState(HttpRetStatus.Success);
        retObj.setObj(json);
        return retObj;
    }

    @Test
    public void serverCodesDecideSuccess() {
        Map<String, Object> ok = new RetStatus().simpleMessage(reply("{\"ret\":0,\"msg\":\"ok\"}"));
        assertTrue(RetStatus.isAccessServiceSucess(ok));
        assertEquals("ok", RetStatus.getServiceMessage(ok));

        Map<String, Object> none = new RetStatus().simpleMessage(reply("{\"ret\":-38,\"msg\":\"none\"}"));
        assertFalse(RetStatus.isAccessServiceSucess(none));
        assertEquals(-38, RetStatus.getServiceCode(none));

        Map<String, Object> broken = new RetStatus().simpleMessage(reply("<html>"));
        assertEquals(HttpRetStatus.DataParseFail, RetStatus.getServiceCode(broken));

        assertEquals(HttpRetStatus.Fail, RetStatus.getServiceCode(null));
        assertNull(RetStatus.getServiceMessage(null));
    }

    @Test
    public void failedRequestKeepsItsStateAndMessage() {
        RetObj retObj = new RetObj();
        retObj.setState(HttpRetStatus.ServiceException);
        retObj.setMsg(HttpTipUtil.getMessage(HttpRetStatus.ServiceException));

        Map<String, Object> map = new RetStatus().exceptionMessage(retObj);

        assertEquals(HttpRetStatus.ServiceException, RetStatus.getServiceCode(map));
        assertEquals(retObj.getMsg(), map.get("msg"));
        assertFalse(RetStatus.isAccessServiceSucess(map));
    }

    @Test
    public void reflectParseFillsTheEntityOnlyOnSuccess() {
        Map<String, Object> map = new VersionUpgradeJsonParse().versionUpgradeJsonParse(
                reply("{\"ret\":0,\"msg\":\"ok\",\"latest_ver\":\"2.1.0\",\"md5\":\"abc\"}"));
        assertTrue(ReflectTypeJsonParse.getAccessResult(map, VersionUpgradeJsonParse.MAP_KEY_VERSION_UPGRADE));
        VersionEntity entity = (VersionEntity) map.get(VersionUpgradeJsonParse.MAP_KEY_VERSION_UPGRADE);
        assertEquals("2.1.0", entity.getLatestVersion());
        assertEquals("abc", entity.getFileMd5());

        map = new VersionUpgradeJsonParse().versionUpgradeJsonParse(reply("{\"ret\":-38,\"msg\":\"none\"}"));
        assertFalse(ReflectTypeJsonParse.getAccessResult(map, VersionUpgradeJsonParse.MAP_KEY_VERSION_UPGRADE));
        assertEquals(-38, RetStatus.getServiceCode(map));
    }
}
