// Stand-in for XPage's page fragment (com.xuexiang.xpage): opens pages in XPageActivity, goes back, passes results.
package com.xuexiang.xpage.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public class XPageFragment extends Fragment {

    protected void openPage(Class<? extends Fragment> page, Bundle args) {
        startActivity(XPageActivity.intent(requireContext(), page, args));
    }

    // The result set by the opened page (setFragmentResult) comes back through onFragmentResult.
    protected void openPageForResult(Class<? extends Fragment> page, Bundle args, int requestCode) {
        startActivityForResult(XPageActivity.intent(requireContext(), page, args), requestCode);
    }

    public void popToBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setFragmentResult(int resultCode, Intent data) {
        requireActivity().setResult(resultCode, data);
    }

    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentResult(requestCode, resultCode, data);
    }

    // Return true to consume the key; the host handles it otherwise.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
