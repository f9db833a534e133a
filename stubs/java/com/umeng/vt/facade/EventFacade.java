package com.umeng.vt.facade;

public class EventFacade {
}
