/*
 * Immutable value of one remote-assist request: user name, remote id and remarks, all set once by
 * the constructor and only read afterwards.
 */
package aldaza.remote;

/**
 * One remote-assist entry.
 */
public class RemoteItem {
    private String userName;
    private String remoteId;
    private String remarks;

    public RemoteItem(String userName, String remoteId, String remarks) {
        this.userName = userName;
        this.remoteId = remoteId;
        this.remarks = remarks;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getRemarks() {
        return remarks;
    }
}
