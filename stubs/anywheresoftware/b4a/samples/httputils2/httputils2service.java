// Stand-in for HttpUtils2's service module: aval and search only name its type.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
