package com.calverex.smart.homepage.api;

/**
 * Stand-in for the vendor home page's common logic service, which the home page registers under
 * this class's name: it takes the blocks' events by key.
 */
public abstract class AbsHomeCommonLogicService {

    public abstract void l2(String eventKey, Object data);
}
