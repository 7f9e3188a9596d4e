package com.dortelor.visitessentials

/** The venue model's result handed out on success; nothing reads its contents yet. */
class ModelOutput
