package com.cyrevel.wisdom.event;

import java.io.Serializable;

public class ReadingBookEventMessage implements Serializable {

}
