package com.lanveno.lssw.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.melsarel.library.view.XEditText;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resources file that aapt packages (res/ pinned by public.xml) against the hand-written R
 * classes of the tree.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void layoutInflatesFromThePackagedResourcesAndItsViewsAreFoundByRIds() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(com.melsarel.library.R.layout.lib_login_main, null);

        assertTrue(root.findViewById(com.melsarel.library.R.id.ed_username) instanceof XEditText);
        Button login = root.findViewById(com.melsarel.library.R.id.btn_login);
        assertEquals(app.getString(com.melsarel.message.R.string.str_login), login.getText().toString());
        // ids of the same layout through the child package's R, and the included title bar
        assertTrue(root.findViewById(com.melsarel.child.R.id.btn_goto_launcher) instanceof Button);
        assertNotNull(root.findViewById(com.melsarel.library.R.id.tv_title));
        assertNotNull(root.findViewById(com.melsarel.library.R.id.layout_left));
    }

    /** Each field of each R class of the tree that names a packaged resource holds that resource's id. */
    @Test
    public void everyRFieldAgreesWithThePackagedTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        List<String> drift = new ArrayList<>();
        int checked = 0;
        for (String rClass : projectRClasses()) {
            for (Class<?> type : Class.forName(rClass).getClasses()) {
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field f : type.getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                        continue;
                    }
                    int packaged = res.getIdentifier(f.getName(), type.getSimpleName(), pkg);
                    if (packaged != 0) {
                        checked++;
                        if (packaged != f.getInt(null)) {
                            drift.add(String.format("%s.%s.%s = 0x%08x, packaged 0x%08x",
                                    rClass, type.getSimpleName(), f.getName(), f.getInt(null), packaged));
                        }
                    }
                }
            }
        }
        assertTrue("no R field names a packaged resource", checked > 0);
        assertEquals("R fields that disagree with the packaged resources (regenerate public.xml with genpublic.py)",
                "", String.join("\n", drift));
    }

    /** Resources that jobs reach and that res/ once lacked: the check above passes over a missing one. */
    private static final String[] REACHED = {
            "string/str_install_start", "string/str_unInstall_ing", "string/str_uninstall_fail",
            "string/str_screenlock_smart_class", "string/str_umeng_register_button",
            "layout/dialog_alert", "id/txt_dialog_alert_title", "id/txt_dialog_alert_message", "id/btn_dialog_alert",
            "layout/launcher_set_main", "layout/launcher_set_item", "id/list_set01", "id/list_set02", "id/list_set03",
            "id/list_set04", "id/txt_set_item_title01", "id/txt_set_item_title02", "id/txt_set_item_title03",
            "id/txt_set_item_title04", "id/tv_top", "id/tv_bottom", "id/cb_right", "id/img_right",
            "layout/child_account_main", "id/tv_oem_title", "id/line_copyright", "id/lly_copyright", "id/tv_copyright",
            "layout/login_activity", "id/iv_logo", "id/child_activite", "id/iv_clear_username", "id/btn_activit",
            "id/child_into_desk", "id/tv_child_login_name", "id/btn_into_child_desk", "id/tv_registered",
            "id/tv_forget_password", "id/tv_login_alert_msg",
            "drawable/app_logo", "drawable/login_btn_bg_selector", "drawable/login_btn_bg_selector_enable" };

    @Test
    public void theResourcesThatJobsReachArePackaged() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        List<String> missing = new ArrayList<>();
        for (String name : REACHED) {
            if (res.getIdentifier(name, null, pkg) == 0) {
                missing.add(name);
            }
        }
        assertEquals("resources that jobs reach and the packaged table lacks", "", String.join(" ", missing));
    }

    private static List<String> projectRClasses() throws IOException {
        Path src = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(src)) {
            return files.filter(p -> p.getFileName().toString().equals("R.java"))
                    .map(p -> src.relativize(p).toString().replace('/', '.').replace(".java", ""))
                    .collect(Collectors.toList());
        }
    }
}
