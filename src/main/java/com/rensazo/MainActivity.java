package com.rensazo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.rensazo.Interface.WizardFragmentClick;
import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.registration.Registeration;
import com.rensazo.preferences.ObjectPreferences;
import com.rensazo.utility.ConnectionCheck;
import com.rensazo.utility.LogoutDialog;
import com.rensazo.utility.PopUpVersionChange;
import com.rensazo.utility.PrefUtils;
import com.rensazo.utility.Utility;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Home screen: pages through the three WizardFragment pages of tiles, and offers change password
 * and log out. On opening it asks the server for the newest app version.
 */
public class MainActivity extends AppCompatActivity implements WizardFragmentClick {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String paidInfo = getIntent().getStringExtra("paidInfo");
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("paidInfo", paidInfo);
                WizardFragment fragment = new WizardFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        findViewById(R.id.btn_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ChangePasswordActivity.class));
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LogoutDialog(MainActivity.this, new LogoutDialog.Confirmation() {
                    @Override
                    public void accept(String pwd, EditText et_pwd) {
                        callLogout();
                    }

                    @Override
                    public void reject() {
                    }
                }).show();
            }
        });
        new VersionCheckTask().execute();
    }

    /**
     * Also reached for pages the pager restores itself, so every page gets the hook.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WizardFragment) {
            ((WizardFragment) fragment).setWizardFragmentClick(this);
        }
    }

    /**
     * The home screen handles no tile itself, so each tile opens its own screen.
     */
    @Override
    public boolean onCLick(View view) {
        return false;
    }

    private void callLogout() {
        RetrofitUploadHelper.get().logout(Utility.FROM_APP, Utility.APP_TYPE, "LOGOUT", PrefUtils.getInstance().getUser_ID(), new Callback<Registeration>() {
            @Override
            public void success(Registeration registeration, Response response) {
                if (registeration.getResponseCode() == 1) {
                    PrefUtils.getInstance().setUser_ID("");
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Utility.showAlert(MainActivity.this, registeration.getResponseMessage(), "Error");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utility.showAlertValidation(MainActivity.this, "Try Again", "Sorry!");
            }
        });
    }

    /**
     * True when the dotted version newest is higher than installed, part by part.
     */
    static boolean isNewer(String newest, String installed) {
        String[] a = newest.trim().split("\\."), b = installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private class VersionCheckTask extends AsyncTask<Void, Void, String> {
        String installed;

        @Override
        protected void onPreExecute() {
            installed = "";
            try {
                installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            installed = ObjectPreferences.readString(MainActivity.this, "OLD_APP_VERSION", installed);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return new JSONObject(ConnectionCheck.post(GlobalClass.adminUpdatedVersion, GlobalClass.urlParamsUpdateVesrion))
                        .getString("version");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String newest) {
            if (newest != null && !isFinishing() && isNewer(newest, installed)) {
                new PopUpVersionChange(MainActivity.this, "").show();
            }
        }
    }
}
