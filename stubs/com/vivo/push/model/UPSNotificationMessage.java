// Stand-in for a phone maker's push SDK: a notification message (no member is read by the project).
package com.vivo.push.model;

public class UPSNotificationMessage {
}
