// Stand-in for XPage's page container (com.xuexiang.xpage): hosts one page fragment and hands it the keys.
package com.xuexiang.xpage.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class XPageActivity extends AppCompatActivity {
    private static final String KEY_PAGE = "xpage_page";
    private static final String KEY_ARGS = "xpage_args";

    /**
     * Each page opens in its own activity here, whereas XPage stacks page fragments inside its
     * container activity.
     */
    public static Intent intent(Context context, Class<? extends Fragment> page, Bundle args) {
        return new Intent(context, XPageActivity.class).putExtra(KEY_PAGE, page.getName()).putExtra(KEY_ARGS, args == null ? new Bundle() : args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment page = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(KEY_PAGE));
            page.setArguments(getIntent().getBundleExtra(KEY_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (page instanceof XPageFragment && ((XPageFragment) page).onKeyDown(keyCode, event) || isFinishing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
