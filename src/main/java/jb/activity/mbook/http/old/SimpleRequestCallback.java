/*
 * Implements every ProtocolListener callback as an empty method and returns false from isRecycle,
 * so a subclass needs to override only the events it wants to handle.
 */
package jb.activity.mbook.http.old;

import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.protocol.control.IControl;

public class SimpleRequestCallback implements ProtocolListener
{
    @Override
    public void error(ProtocolCallback callback) {

    }

    @Override
    public void finish(ProtocolCallback callback) {

    }

    @Override
    public void handleData(ProtocolCallback callback, IControl control) {

    }

    @Override
    public boolean isRecycle() {
        return false;
    }

    @Override
    public void notNetConnection(ProtocolCallback callback) {

    }
}
