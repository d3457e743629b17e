// Stand-in for the remote-config SDK's value type: how a delivered config value is to be read.
package cf;

public enum ConfigValueType {
    STRING,
    INT,
    LONG,
    FLOAT,
    BOOLEAN,
    JSON
}
