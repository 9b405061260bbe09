package com.rallerel.oversea.lansaza.task;
