package com.melsarel.base.utils.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lanveno.scan.lib.data.local.DBDataSource;
import com.lanveno.study.entity.ExperimentInfoEntity;
import com.melsarel.child.entity.ParentSetEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ParentSetEntity parentSet(String nick, int remindPush) {
        ParentSetEntity entity = new ParentSetEntity();
        entity.setNick(nick);
        entity.setRemindPush(remindPush);
        return entity;
    }

    @Test
    public void rowsGoInComeOutChangeAndGo() throws Exception {
        DBDataSource<ParentSetEntity> dao = new DBDataSource<ParentSetEntity>("ParentSetEntity", context) {};
        ParentSetEntity first = parentSet("mum", 1);
        assertEquals(1, dao.add(first));
        assertEquals(1, first.getId());
        assertEquals(2, dao.addAll(List.of(parentSet("dad", 1), parentSet("o'neil", 0))));

        List<ParentSetEntity> found = dao.query(null, "NICK = ?", new String[] { "o'neil" }, null, null, null, null);
        assertEquals(1, found.size());
        assertEquals(3, found.get(0).getId());
        assertEquals(2, dao.getCount(" where remindPush = 1"));

        // An update writes every field but the key, so the row keeps its id.
        ParentSetEntity changed = parentSet("grandma", 0);
        assertEquals(1, dao.update(changed, "id = 1"));
        ParentSetEntity row = dao.query2(null, "id = ?", new String[] { "1" }, null, null, null, null).get(0);
        assertEquals("grandma", row.getNick());
        assertEquals(0, row.getRemindPush());

        Map<String, Object> values = new HashMap<String, Object>();
        values.put("updateTime", "2024-05-01 08:00:00");
        assertEquals(3, dao.update(values, "id > -1"));
        List<Map<String, Object>> raw = dao.query("SELECT nick AS name, updateTime FROM ParentSetEntity ORDER BY id", null);
        assertEquals("grandma", raw.get(0).get("name"));
        assertEquals("2024-05-01 08:00:00", raw.get(2).get("updateTime"));

        assertEquals(1, dao.delete("nick = 'dad'"));
        assertEquals(1, dao.deleteAll(Arrays.asList("id = 1", "id = 99")));
        assertEquals(1, dao.clear());
        assertEquals(0, dao.getCount(""));
    }

    @Test
    public void pagesComeInIdOrderAndAnEmptyColumnReadsAsNull() {
        DBDataSource<ExperimentInfoEntity> dao = new DBDataSource<ExperimentInfoEntity>("ExperimentInfoEntity", context) {};
        List<ExperimentInfoEntity> rows = new ArrayList<ExperimentInfoEntity>();
        for (int i = 1; i <= 25; i++) {
            rows.add(new ExperimentInfoEntity(0, i % 5 == 0 ? null : "zip" + i, i));
        }
        dao.addAll(rows);

        int[] limit = PageUtil.getlimit(3, 10);
        List<ExperimentInfoEntity> page = dao.query(null, null, null, null, null, "id asc", " " + limit[0] + "," + limit[1]);
        assertEquals(5, page.size());
        assertEquals(21, page.get(0).getId());
        assertEquals("zip21", page.get(0).getZipPath());
        assertNull(page.get(4).getZipPath());
        assertEquals(10, dao.query(null, null, null, null, null, "id asc", " 0, 10 ").size());
    }
}
