// Stand-in for the Alibaba NUI speech SDK's wake-word result (com.alibaba.idst.nui.KwsResult):
// the stand-in has no wake words, so it always passes null for it.
package com.alibaba.idst.nui;

public class KwsResult {}
