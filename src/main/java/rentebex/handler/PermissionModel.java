/*
 * Plain data holder for one permission entry. requestCode also identifies the return from the
 * settings page for that entry in PermissionHelper.
 */
package rentebex.handler;

/**
 * 一项要申请的权限：名称、权限、向用户说明的用途和请求码。
 */
public class PermissionModel {
    public String name;
    public String permission;
    public String explain;
    public int requestCode;

    public PermissionModel(String name, String permission, String explain, int requestCode) {
        this.name = name;
        this.permission = permission;
        this.explain = explain;
        this.requestCode = requestCode;
    }
}
