/*
 * Converts a P2pController disconnect reason into the FileTransferError of the same name, for five
 * nearby and P2P reasons.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

public final class FileTransferErrorMapper2 {

    /**
     * Public entry point that delegates straight to the mapping. It returns a non-null value or
     * throws.
     */
    public static FileTransferError toTransferError(P2pController.DisconnectReason reason) {
        return mapNearbyError(reason);
    }

    private static FileTransferError mapNearbyError(P2pController.DisconnectReason reason) {
        final FileTransferError error;
        // A null reason throws NullPointerException here, because the switch is on an enum.
        switch (reason) {
            case PEER_NEARBY_DISCONNECTED:
                error = FileTransferError.PEER_NEARBY_DISCONNECTED;
                break;
            case PEER_ACTIVE_DISCONNECT:
                error = FileTransferError.PEER_ACTIVE_DISCONNECT;
                break;
            case WXP2P_BROKEN:
                error = FileTransferError.WXP2P_BROKEN;
                break;
            case NEARBY_CONNECT_FAILED:
                error = FileTransferError.NEARBY_CONNECT_FAILED;
                break;
            case NO_PEER_ADDRESS:
                error = FileTransferError.NO_PEER_ADDRESS;
                break;
            // Any reason outside the five cases above throws NoWhenBranchMatchedException. Adding
            // a case here is needed before such a reason can be converted.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return error;
    }
}
