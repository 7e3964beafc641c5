// Stand-in for the Facebook SDK's GraphResponse (no Graph service here, so it carries nothing).
package com.facebook;

public class GraphResponse {
}
