// Stand-in for HiPermission (me.weyye.hipermission), which no registry serves, in the customised
// form the start screen calls. When a listed permission is not yet granted it shows a dialog
// (title, message, the permissions, the privacy tip with links to the service terms and the privacy
// policy); "next" asks Android for the missing permissions and reports each outcome (onGuarantee /
// onDeny, position in the list), then onFinish; "close" reports onClose. All granted: onFinish at once.
// The context must be a FragmentActivity: a headless fragment receives Android's answer.
package me.weyye.hipermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private String title;
    private String msg;
    private String privacyTip;
    private List<PermissionItem> items = new ArrayList<>();
    private int style;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission privacyTip(String privacyTip) {
        this.privacyTip = privacyTip;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public HiPermission style(int style) {
        this.style = style;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        addText(layout, msg, null);
        for (PermissionItem item : missing) {
            addText(layout, item.permissionName, null).setCompoundDrawablesWithIntrinsicBounds(item.permissionIconRes, 0, 0, 0);
        }
        addText(layout, privacyTip, null);
        addText(layout, "《服务条款》", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onServiceTerms();
            }
        });
        addText(layout, "《隐私政策》", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPrivacyPolicy();
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        request(missing, callback);
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onClose();
                    }
                })
                .create();
        if (style != 0) {
            dialog.getWindow().setWindowAnimations(style);
        }
        dialog.show();
    }

    private TextView addText(LinearLayout layout, String text, View.OnClickListener link) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(0, 12, 0, 12);
        view.setCompoundDrawablePadding(16);
        if (link != null) {
            view.setTextColor(Color.rgb(0x1E, 0x6F, 0xD9));
            view.setOnClickListener(link);
        }
        layout.addView(view);
        return view;
    }

    private void request(List<PermissionItem> missing, PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.items = items;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "hipermission").commitNow();
        String[] permissions = new String[missing.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = missing.get(i).permission;
        }
        fragment.requestPermissions(permissions, 1);
    }

    /** Receives Android's answer and reports it. */
    public static class RequestFragment extends Fragment {
        List<PermissionItem> items;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], positionOf(permissions[i]));
                } else {
                    callback.onDeny(permissions[i], positionOf(permissions[i]));
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
            callback.onFinish();
        }

        private int positionOf(String permission) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).permission.equals(permission)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
