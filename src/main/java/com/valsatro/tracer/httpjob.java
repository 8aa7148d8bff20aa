/*
 * Sends one POST request with a UTF-8 text body and hands the outcome back to the caller's module.
 * _initialize records the job name and target, and _poststring stores the URL and body and
 * schedules the send. _send runs off the main thread, fills _response, _success and _errormessage,
 * then raises jobdone, after which _getstring decodes the body.
 */
package com.valsatro.tracer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * One HTTP request. PostString prepares it; it is sent after the calling sub returns, so headers
 * can still be set, and JobDone(job) is then raised on the target.
 */
public class httpjob extends B4AClass.ImplB4AClass {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
private final _request _req = new _request();
private byte[] _response = new byte[0];
/** Headers and body of the request. */
public static class _request {
String url = "";
byte[] body = null;
final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
public void SetContentType(String type) {
headers.put("Content-Type", type);
}
public void SetHeader(String name, String value) {
headers.put(name, value);
}
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = new BA(_ba, this, null, "com.valsatro.tracer.httpjob");
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req.url = _link;
_req.body = _text.getBytes(StandardCharsets.UTF_8);
// The handler post defers the send until the current main-thread sub returns. The blocking network
// work then runs on a new thread.
BA.handler.post(new Runnable() {
public void run() {
new Thread(new Runnable() {
public void run() {
_send();
}
}).start();
}
});
return "";
}
private void _send() {
try {
HttpURLConnection c = (HttpURLConnection) new URL(_req.url).openConnection();
c.setRequestMethod("POST");
c.setDoOutput(true);
for (java.util.Map.Entry<String, String> h : _req.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
try (OutputStream out = c.getOutputStream()) {
out.write(_req.body);
}
int code = c.getResponseCode();
// Status 400 and above reads the error stream, which can be null. For example, a 404 with no body
// leaves _response empty, so _errormessage falls back to the HTTP status message.
InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
ByteArrayOutputStream buf = new ByteArrayOutputStream();
if (in != null) {
byte[] b = new byte[8192];
for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
in.close();
}
_response = buf.toByteArray();
_success = code < 400;
if (!_success) _errormessage = new String(_response, StandardCharsets.UTF_8).length() > 0 ? new String(_response, StandardCharsets.UTF_8) : c.getResponseMessage();
} catch (Exception e) {
// On an exception _response is not reassigned, so it keeps whatever it held before.
_success = false;
_errormessage = String.valueOf(e);
}
// jobdone is raised back on the main thread, and only when the target is a B4AClass.
BA.handler.post(new Runnable() {
public void run() {
if (_target instanceof B4AClass) ((B4AClass) _target).getBA().raiseEvent2(httpjob.this, true, "jobdone", false, httpjob.this);
}
});
}
public _request  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return new String(_response, StandardCharsets.UTF_8);
}
public String  _release() throws Exception{
return "";
}
}
