// Stand-in for SwipeToLoadLayout's load-more listener, under the name the app's code uses.
package com.aspsine.swipetoloadlayout;

public interface a_2 {
    void a();
}
