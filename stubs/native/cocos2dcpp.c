/* Stand-in for the Cocos2d-x engine's native library (libcocos2dcpp.so): the app's
 * MainActivity loads it with System.loadLibrary("cocos2dcpp"); the engine's Java side in
 * stubs/java/org/cocos2dx/lib does the work, so this library holds nothing. */
