package id.lanmerio.whitelabel.data.entities

// The rows of the kajian and sedekah replies. No screen reads their fields.

class DataKajian

class Data

class DataSedekah

class DataSedekahBaru

class Sedekah
