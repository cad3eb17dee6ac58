/*
 * Entry screen with two buttons; each click is routed by view id to StartActivityUtil with either
 * EmulationExperimentActivity or SynchronizationTeachFirstIn.
 */
package com.lanveno.study.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanveno.study.R;
import com.melsarel.base.utils.StartActivityUtil;

public class ModuleEntranceActivity extends Activity {

    private Button mTurnEmulationExperiment;
    private Button mTurnFirstIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_entrance);
        setView();
        setListener();
    }

    private void setView() {
        mTurnEmulationExperiment = (Button) findViewById(R.id.turn_to_Emulation_experiment);
        mTurnFirstIn = (Button) findViewById(R.id.turn_to_synchronization_teach_first_in);
    }

    private void setListener() {
        // Each button gets its own listener instance. The listener keeps no state, so only the id
        // check in onClick decides the target.
        mTurnEmulationExperiment.setOnClickListener(new WidgetOnClickListener());
        mTurnFirstIn.setOnClickListener(new WidgetOnClickListener());
    }

    private class WidgetOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The two id checks are separate ifs, but a view has a single id, so one click
            // launches at most one activity.
            if (v.getId() == R.id.turn_to_Emulation_experiment) {
                StartActivityUtil.startActivity(ModuleEntranceActivity.this, EmulationExperimentActivity.class);
            }

            if (v.getId() == R.id.turn_to_synchronization_teach_first_in) {
                StartActivityUtil.startActivity(ModuleEntranceActivity.this, SynchronizationTeachFirstIn.class);
            }
        }

    }

}
