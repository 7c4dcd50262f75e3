// Stand-in for HiPermission's callback (me.weyye.hipermission), in the customised form the start
// screen implements: besides close, finish, deny and grant, the dialog's links to the service
// terms and the privacy policy.
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);

    void onServiceTerms();

    void onPrivacyPolicy();
}
