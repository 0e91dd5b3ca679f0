// Part of the face-effect engine's camera module (stand-in; the engine is a native renderer): the
// engine's own camera, unused here.
package com.quavatro.ikcvcamera;

public class IKCVCamera {
}
