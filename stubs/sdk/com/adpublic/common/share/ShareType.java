// Stand-in for the adpublic SDK's share types, the one CustomShareAction handles.
package com.adpublic.common.share;

public enum ShareType {
    WEBPAGE
}
